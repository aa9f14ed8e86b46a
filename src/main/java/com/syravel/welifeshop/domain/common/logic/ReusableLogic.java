package com.syravel.welifeshop.domain.common.logic;

/**
 * 创建用以复用的代码
 */

public class logicu6846u67b6u7528u4e8eu590du7528 {
}
