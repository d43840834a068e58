/*
 * Checks through the full context which auth domain ends up active and whether a "user-manager"
 * domain is added. Login-based or empty security settings add one such domain, a domain already
 * written in the authentication section is kept, and a user-named domain leaves the config alone.
 * Combinations that fit no mode are refused. The active name is read from the
 * IUserManagerAuthDomainProvider bean.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.g5rt.usermanager.espi.auth.IUserManagerAuthDomainProvider;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class UserManagerAuthDomainConfigTransformerTest
{
	/**
	 * Transform runs twice to show the domain is added only once. The last case counts as
	 * login-password mode, because the security config treats an empty domain name as unset.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "{login: admin, password: secret}", "{login: admin, password-sha256: ab12}", "{}",
			"{authentication-domain: '', login: admin, password: secret}" })
	void addsUserManagerDomainOnce(String security)
	{
		final PluginContext plugin = new PluginContext("user-manager: {security: " + security + "}").transform()
				.transform();

		assertEquals(1, plugin.auth().getAuthDomainConfigs().size());
		assertEquals("user-manager", plugin.auth().getAuthDomainConfigs().get(0).getName());
		assertEquals(Optional.of("user-manager"),
				plugin.context.getBean(IUserManagerAuthDomainProvider.class).getAuthDomainName());
	}

	@Test
	void keepsExistingUserManagerDomain()
	{
		// The domain already exists under that name, so the config must not be replaced: the same
		// object before and after shows no setConfig happened.
		final PluginContext plugin = new PluginContext("authentication: {auth-domain-configs: [{name: user-manager}]}");
		final AuthConfig before = plugin.auth();

		plugin.transform();

		assertSame(before, plugin.auth());
		assertEquals(1, before.getAuthDomainConfigs().size());
	}

	@Test
	void userDefinedDomainBecomesActiveAndConfigIsUntouched()
	{
		// Only a domain is set, so the provider reports that name while the authentication config
		// gets no domains or stores and is not replaced.
		final PluginContext plugin = new PluginContext("user-manager: {security: {authentication-domain: corp}}");
		final AuthConfig before = plugin.auth();

		plugin.transform();

		assertEquals(Optional.of("corp"),
				plugin.context.getBean(IUserManagerAuthDomainProvider.class).getAuthDomainName());
		assertSame(before, plugin.auth());
		assertTrue(before.getAuthDomainConfigs().isEmpty() && before.getStoreConfigs().isEmpty());
	}

	/**
	 * A login without a password, both password kinds at once, and a domain together with login
	 * credentials each fail all four mode checks of the security config.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "{login: admin}", "{login: admin, password: secret, password-sha256: ab12}",
			"{authentication-domain: corp, login: admin, password: secret}" })
	void mixedOrIncompleteSettingsAreRefused(String security)
	{
		final PluginContext plugin = new PluginContext("user-manager: {security: " + security + "}");

		final BadConfigurationException e = assertThrows(BadConfigurationException.class, plugin::transform);
		assertTrue(e.getMessage().startsWith("Некорректная настройка доступа к менеджеру пользователей."),
				e.getMessage());
	}
}
