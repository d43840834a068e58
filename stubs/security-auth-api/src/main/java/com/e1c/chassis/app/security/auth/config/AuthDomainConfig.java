/*
 * Stand-in for the chassis: an auth domain and its authenticators.
 */
package com.e1c.chassis.app.security.auth.config;

import java.util.ArrayList;
import java.util.List;

public class AuthDomainConfig
{
	private String name;

	private final List<AuthenticatorConfig> authenticatorConfigs = new ArrayList<>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<AuthenticatorConfig> getAuthenticatorConfigs()
	{
		return authenticatorConfigs;
	}
}
