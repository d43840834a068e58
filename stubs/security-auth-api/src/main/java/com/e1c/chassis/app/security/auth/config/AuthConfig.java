/*
 * Stand-in for the chassis: the "authentication" config: auth domains, stores and authenticators.
 */
package com.e1c.chassis.app.security.auth.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class AuthConfig
{
	private final List<AuthDomainConfig> authDomainConfigs = new ArrayList<>();

	private final List<StoreConfig> storeConfigs = new ArrayList<>();

	private final List<AuthenticatorConfig> authenticatorConfigs = new ArrayList<>();

	public List<AuthDomainConfig> getAuthDomainConfigs()
	{
		return authDomainConfigs;
	}

	public List<StoreConfig> getStoreConfigs()
	{
		return storeConfigs;
	}

	public List<AuthenticatorConfig> getAuthenticatorConfigs()
	{
		return authenticatorConfigs;
	}

	/**
	 * @return The store config of that name, or null
	 */
	public StoreConfig getStoreConfig(String name)
	{
		return find(storeConfigs, StoreConfig::getName, name);
	}

	/**
	 * @return The authenticator config of that name, or null
	 */
	public AuthenticatorConfig getAuthenticatorConfig(String name)
	{
		return find(authenticatorConfigs, AuthenticatorConfig::getName, name);
	}

	/**
	 * @return The auth domain config of that name, or null
	 */
	public AuthDomainConfig getAuthenticationDomainConfig(String name)
	{
		return find(authDomainConfigs, AuthDomainConfig::getName, name);
	}

	private static <C> C find(List<C> configs, Function<C, String> nameOf, String name)
	{
		return configs.stream().filter(config -> name.equals(nameOf.apply(config))).findFirst().orElse(null);
	}
}
