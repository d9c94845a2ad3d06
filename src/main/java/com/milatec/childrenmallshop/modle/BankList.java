/*
 * Gson reads the server's card list into list, one ListBean per card, matching JSON keys to field
 * names, so renaming a field stops it from being filled.
 */
package com.milatec.childrenmallshop.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant's bank cards, as Mch/bankList answers them.
 */
public class BankList {

    /**
     * Stays null if the answer has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Being Serializable, a whole card can be put into a Bundle or Intent extra.
     */
    public static class ListBean implements Serializable {

        private String card_id;
        private String icon;
        private String card_name;
        // The last four digits.
        private String card_no;
        private String card_type;

        public String getCard_id() {
            return card_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCard_type() {
            return card_type;
        }
    }
}
