/*
 * Checks that activating the simple-stores initializer after the transformers puts the configured
 * login and password into the simple user store. Without a login it must look up no store at all.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import static com.e1c.g5rt.usermanager.auth.internal.UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_USER_STORE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class UserManagerSimpleAuthStoresInitializerTest
{
	/**
	 * The stored value equals the configured text in both modes, so the SHA-256 value is passed on
	 * unchanged.
	 */
	@ParameterizedTest
	@CsvSource({ "password, secret", "password-sha256, 2bb80d537b1da3e38bd30361aa855686bde0eacd7162fef6a25fe97bf527a25b" })
	void addsConfiguredLoginToSimpleUserStore(String key, String value)
	{
		final PluginContext plugin = activate("{login: admin, " + key + ": " + value + "}");

		assertEquals(value, plugin.stores.getUserStore(SIMPLE_USER_STORE).getPassword("admin"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "{authentication-domain: corp}", "{}" })
	void touchesNoStoreWithoutLogin(String security)
	{
		// The store manager refuses a store that the config does not declare, so a lookup would throw.
		activate(security);
	}

	/**
	 * Transform must run first, so the authentication config declares the simple user store before
	 * the store manager is asked for it.
	 */
	private static PluginContext activate(String security)
	{
		final PluginContext plugin = new PluginContext("user-manager: {security: " + security + "}").transform();
		plugin.context.getBean(UserManagerSimpleAuthStoresInitializer.class).activate();
		return plugin;
	}
}
