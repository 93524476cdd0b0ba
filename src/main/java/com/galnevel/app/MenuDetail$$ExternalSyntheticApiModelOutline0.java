/*
 * Declares an empty public final class with no fields, methods or behavior.
 */
package com.galnevel.app;

public final class MenuDetail$$ExternalSyntheticApiModelOutline0 {}
