/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norbelix.midou.util;

class Placeholder {
}
