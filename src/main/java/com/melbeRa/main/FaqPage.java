package com.melbeRa.main;

/**
 * FAQ page.
 */
public class FaqPage extends SecondBase {
}
