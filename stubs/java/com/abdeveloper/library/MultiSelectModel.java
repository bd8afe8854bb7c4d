/*
 * Stand-in for Android-Multi-Select-Dialog's MultiSelectModel (no registry here serves it). The app
 * only declares lists of it and calls none of its members.
 */
package com.abdeveloper.library;

/**
 * Empty here, unlike the library's model, which holds an item's id and name.
 */
public class MultiSelectModel {
}
