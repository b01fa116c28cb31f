/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.mellevia.stu.dialoglib.bean;

public class VipPayforBean {
}
