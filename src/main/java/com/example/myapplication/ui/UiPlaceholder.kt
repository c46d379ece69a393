/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.example.myapplication.ui

class UiPlaceholder {
}
