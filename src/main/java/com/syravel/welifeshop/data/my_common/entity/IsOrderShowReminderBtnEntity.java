package com.syravel.welifeshop.data.my_common.entity;

/**
 * complaint.isOrderShowReminderBtn answers by its code alone; no caller reads a field.
 */
public class IsOrderShowReminderBtnEntity {
}
