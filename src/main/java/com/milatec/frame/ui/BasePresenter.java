package com.milatec.frame.ui;

/**
 * Presenter type that the screens' getPresenter() returns; these screens have none.
 */
public interface BasePresenter {
}
