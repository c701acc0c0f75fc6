package com.melbeRa.main;

/**
 * The support group's Facebook page, handed in the extra "fburl".
 */
public class SupportGroupFbFalse extends SupportGroupFb {
}
