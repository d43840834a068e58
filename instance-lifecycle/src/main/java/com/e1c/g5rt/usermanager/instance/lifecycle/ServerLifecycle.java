package com.e1c.g5rt.usermanager.instance.lifecycle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The user manager server's lifecycle.
 */
public final class ServerLifecycle
{
	/**
	 * Log of the server's start-up and shutdown steps.
	 */
	public static final Logger LC_LOG = LoggerFactory.getLogger(ServerLifecycle.class);

	private ServerLifecycle()
	{
	}
}
