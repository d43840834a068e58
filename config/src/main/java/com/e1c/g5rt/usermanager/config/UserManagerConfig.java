/*
 * Holds the security settings of the user-manager section; they start as an empty object rather
 * than null.
 */
package com.e1c.g5rt.usermanager.config;

/**
 * The "user-manager" config section.
 */
public class UserManagerConfig
{
	private UserManagerSecurityConfig security = new UserManagerSecurityConfig();

	public UserManagerSecurityConfig getSecurity()
	{
		return security;
	}

	public void setSecurity(UserManagerSecurityConfig security)
	{
		this.security = security;
	}
}
