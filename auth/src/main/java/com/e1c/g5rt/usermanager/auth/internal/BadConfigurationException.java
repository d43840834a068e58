package com.e1c.g5rt.usermanager.auth.internal;

/**
 * Exception is raised when a bad configuration is detected in user-manager.yml.
 */
@SuppressWarnings("serial")
final class BadConfigurationException extends RuntimeException
{
	/**
	 * Creates exception with message.
	 *
	 * @param message
	 *            Error message
	 */
	BadConfigurationException(String message)
	{
		// Unchecked, so transform() can throw it without declaring it.
		super(message);
	}
}
