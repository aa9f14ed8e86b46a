/*
 * Declares ShopCardLogic, a class with no fields or methods.
 */
package com.syravel.welifeshop.domain.common.logic;

public class ShopCardLogic {
}
