package com.norbelix.midou.util;

/**
 * @func 占位
 */
class EmptyHolder {
}
