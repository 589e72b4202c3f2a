/*
 * Declares a final class with no declared members.
 */
package com.lanletro.levdeo;

public final class EmptyHolder {
}
