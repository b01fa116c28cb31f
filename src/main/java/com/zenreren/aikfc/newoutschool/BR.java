package com.zenreren.aikfc.newoutschool;

/**
 * DataBinding 通用类
 *
 */
public class BR {

    /**
     * All binding.
     */
    public static final int _all = 0;
    /**
     * The Bean.
     */
    public static final int bean = 1;
    /**
     * The Data.
     */
    public static final int data = 2;
    /**
     * The Item.
     */
    public static final int item = 3;
    /**
     * The Presenter.
     */
    public static final int presenter = 4;
    /**
     * The Remind.
     */
    public static final int remind = 5;
    /**
     * The Title.
     */
    public static final int title = 6;
    /**
     * The ids viewmodel (7) and vm (8) are separate. A binding must use the one its layout
     * declares, and the numbers must stay fixed.
     */
    public static final int viewmodel = 7;
    /**
     * The Vm.
     */
    public static final int vm = 8;
}
