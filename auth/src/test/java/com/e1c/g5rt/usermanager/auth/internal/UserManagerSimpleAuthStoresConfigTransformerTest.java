/*
 * Checks that login-based security yields a user store, a group store and one name-password
 * authenticator, placed both at top level and in the "user-manager" domain. The password kind,
 * open or SHA-256 digest, follows the setting. A second run must change nothing. Hand-written
 * entries of the wrong kind in the authentication section are refused with the matching
 * IMessageList text.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import static com.e1c.g5rt.usermanager.auth.internal.UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_AUTHENTICATOR;
import static com.e1c.g5rt.usermanager.auth.internal.UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_GROUP_STORE;
import static com.e1c.g5rt.usermanager.auth.internal.UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_USER_STORE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.app.security.auth.config.DefaultNamePasswordAuthenticatorConfig;
import com.e1c.chassis.app.security.auth.config.DigestPasswordConfig;
import com.e1c.chassis.app.security.auth.config.IPasswordConfig;
import com.e1c.chassis.app.security.auth.config.InMemoryGroupStoreConfig;
import com.e1c.chassis.app.security.auth.config.InMemoryUserStoreConfig;
import com.e1c.chassis.app.security.auth.config.OpenPasswordConfig;

import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class UserManagerSimpleAuthStoresConfigTransformerTest
{
	@Test
	void openPasswordAddsSimpleStoresAndAuthenticators()
	{
		assertSimpleEntries("{login: admin, password: secret}",
				password -> assertInstanceOf(OpenPasswordConfig.class, password));
	}

	@Test
	void sha256PasswordAddsSimpleStoresAndAuthenticatorsWithDigest()
	{
		// A SHA-256 setting must turn into a digest password config whose algorithm is "SHA-256"
		// in the user store and in both authenticators.
		assertSimpleEntries("{login: admin, password-sha256: ab12}",
				password -> assertEquals("SHA-256", assertInstanceOf(DigestPasswordConfig.class, password).getAlgorithm()));
	}

	@Test
	void secondRunChangesNothing()
	{
		// The first run builds the entries. The second must neither replace the config nor
		// duplicate them: 2 stores, 1 top-level authenticator and 1 domain authenticator are still
		// there afterwards.
		final PluginContext plugin = new PluginContext("user-manager: {security: {login: admin, password: secret}}")
				.transform();
		final AuthConfig first = plugin.auth();

		plugin.transform();

		assertSame(first, plugin.auth());
		assertEquals(2, first.getStoreConfigs().size());
		assertEquals(1, first.getAuthenticatorConfigs().size());
		assertEquals(1, first.getAuthenticationDomainConfig("user-manager").getAuthenticatorConfigs().size());
	}

	static Stream<Arguments> wrongEntries()
	{
		// Cases in order: a group store where the user store belongs; a user store keeping digest
		// passwords while the settings give an open one; an authenticator bound to a user store
		// other than the simple one.
		final IMessageList messages = IMessageList.Messages;
		return Stream.of(
				Arguments.of("store-configs: [{type: in-memory-group-store, name: user-manager-simple-user-store}]",
						messages.wrongUserStoreType()),
				Arguments.of("store-configs: [{type: in-memory-user-store, name: user-manager-simple-user-store,"
						+ " credential-config: {type: digest-password, algorithm: SHA-256}}]",
						messages.wrongUserStorePwdTypeNotOpen()),
				Arguments.of("authenticator-configs: [{type: default-name-password, name: user-manager-simple-authenticator,"
						+ " password-config: {type: open-password},"
						+ " user-store-config: {type: in-memory-user-store, name: other-store}}]",
						messages.wrongAuthenticatorUserStore()));
	}

	@ParameterizedTest
	@MethodSource("wrongEntries")
	void handWrittenEntryOfWrongKindIsRefused(String authentication, String message)
	{
		// The security settings select open-password mode, so the transformer meets the
		// hand-written entry and must stop with IllegalStateException carrying the expected text.
		final PluginContext plugin = new PluginContext(
				"user-manager: {security: {login: admin, password: secret}}\nauthentication: {" + authentication + "}");

		assertEquals(message, assertThrows(IllegalStateException.class, plugin::transform).getMessage());
	}

	/**
	 * Asserts the store types and the user store's password kind. It then applies the same name,
	 * password and store checks to the top-level authenticator and to the first authenticator of
	 * the user-manager domain.
	 */
	private static void assertSimpleEntries(String security, Consumer<IPasswordConfig> assertPassword)
	{
		final AuthConfig auth = new PluginContext("user-manager: {security: " + security + "}").transform().auth();

		final InMemoryUserStoreConfig userStore = assertInstanceOf(InMemoryUserStoreConfig.class,
				auth.getStoreConfig(SIMPLE_USER_STORE));
		assertPassword.accept(userStore.getCredentialConfig());
		assertInstanceOf(InMemoryGroupStoreConfig.class, auth.getStoreConfig(SIMPLE_GROUP_STORE));
		final DefaultNamePasswordAuthenticatorConfig domainAuthenticator = assertInstanceOf(
				DefaultNamePasswordAuthenticatorConfig.class,
				auth.getAuthenticationDomainConfig("user-manager").getAuthenticatorConfigs().get(0));
		for (DefaultNamePasswordAuthenticatorConfig authenticator : new DefaultNamePasswordAuthenticatorConfig[] {
				assertInstanceOf(DefaultNamePasswordAuthenticatorConfig.class,
						auth.getAuthenticatorConfig(SIMPLE_AUTHENTICATOR)),
				domainAuthenticator })
		{
			assertEquals(SIMPLE_AUTHENTICATOR, authenticator.getName());
			assertPassword.accept(authenticator.getPasswordConfig());
			assertEquals(SIMPLE_USER_STORE, authenticator.getUserStoreConfig().getName());
			assertEquals(SIMPLE_GROUP_STORE, authenticator.getGroupStoreConfig().getName());
		}
	}
}
