package com.melbeRa.main;

/**
 * Dashboard page headed by the title the dashboard hands on.
 */
public class PreOpDietNewList extends TitledScreen {
}
