/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.norbelix.midou;

public final class ReservedHolder {
}
