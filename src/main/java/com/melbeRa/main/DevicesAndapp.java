package com.melbeRa.main;

/**
 * Devices and apps that can be connected.
 */
public class DevicesAndapp extends SecondBase {
}
