package com.milatec.childrenmallshop.modle;

/**
 * The bank that App/bankReference finds for a card number.
 */
public class Bank {

    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }
}
