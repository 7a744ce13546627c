/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.dranenix.sdksns.bean;

public class EventComment {
}
