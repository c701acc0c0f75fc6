package com.melbeRa.main;

/**
 * Dashboard page headed by the title the dashboard hands on.
 */
public class BeforeAfterPatientList extends TitledScreen {
}
