package com.norbelix.midou.dialog;

/**
 * @func 占位标识
 */
public interface MarkerInterface {
}
