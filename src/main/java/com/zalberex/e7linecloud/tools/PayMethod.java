/*
 * Maps the payment codes A, B, D, L and E to PayMethod constants, gives each a string resource id
 * through strID, and turns any unmatched code into NONE instead of null.
 */
package com.zalberex.e7linecloud.tools;

import com.zalberex.e7linecloud.R;

public enum PayMethod {
    Salary,   //A
    CreditCard,  // B
    Cash,  //D
    LinePay,  //L
    Installment_Plan,  //E
                NONE;

    public String getRawValue() {
        switch (this) {
            case Salary: return "A";
            case CreditCard: return "B";
            case Cash: return "D";
            case LinePay: return "L";
            case Installment_Plan: return "E";
        }
        // NONE encodes as "none", which instance maps back to NONE only through its default
        // branch.
        return "none";
    }

    public int strID() {
        switch (this) {
            case Salary: return R.string.salary_pay;
            case CreditCard: return R.string.credit_pay;
            case Cash: return R.string.charge_text1;
            case LinePay: return R.string.line_pay;
            case Installment_Plan: return R.string.credit_installments_pay;
        }
        // NONE has no label and yields -1, so check for it before passing the result on as a
        // resource id.
        return -1;
    }

    public static PayMethod instance(String getStr) {
        switch (getStr) {
            case "A":
                return Salary;
            case "B":
                return CreditCard;
            case "D":
                return Cash;
            case "L":
                return LinePay;
            case "E":
                return Installment_Plan;
        }
        return NONE;
    }

}
