package com.sollevex.mom.adapter;

/**
 * Declares no fields or methods.
 */
public class SearchAdadpter {
}
