package com.syravel.welifeshop.domain.common.logic;

/**
 * 创建用以复用的代码
 */

public class ReusableLogic {
}
