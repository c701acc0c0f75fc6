/*
 * A web screen that switches the URL key before onCreate reads it.
 */
package com.melbeRa.main;

/**
 * The support group's page, handed in the extra "fburl".
 */
public class SupportGroupFb extends BariWebViewActivity {

	{
		urlKey = "fburl";
	}
}
