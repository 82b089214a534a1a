package androidx.base;

/**
 * One order of the account.
 */
public class BillItem {
    public String orderno;
    public String name;
    public String price;
    public String time;
}
