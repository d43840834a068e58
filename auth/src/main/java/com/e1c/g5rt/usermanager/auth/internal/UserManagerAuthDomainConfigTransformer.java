package com.e1c.g5rt.usermanager.auth.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.chassis.app.config.app.api.IConfigurationTransformer;
import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.app.security.auth.config.AuthDomainConfig;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.g5rt.usermanager.config.UserManagerConfig;
import com.e1c.g5rt.usermanager.config.UserManagerSecurityConfig;
import com.e1c.g5rt.usermanager.espi.auth.IUserManagerAuthDomainProvider;

import java.util.Collection;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Class implements {@link IConfigurationTransformer} interface and
 * {@link IUserManagerAuthDomainProvider} to modify 1C:User-Manager auth config.
 */
@Component("UserManager.UserManagerAuthDomainConfigTransformer")
@Order(0)
class UserManagerAuthDomainConfigTransformer implements IConfigurationTransformer, IUserManagerAuthDomainProvider
{
	/**
	 * 1C:User-Manager Auth Domain name.
	 */
	static final String DEFAULT_DOMAIN = "user-manager";

	/**
	 * Chassis auth config name.
	 */
	static final String AUTH_CONFIG_NAME = "authentication";

	private final IConfiguratorFactory configuratorFactory;

	/**
	 * Set only by transform(). If getAuthDomainName() is called before that, Optional.of gets null
	 * and throws NullPointerException.
	 */
	private String activeDomainName;

	/**
	 * After transform(), at most one of the three mode flags is true. All false means no security
	 * parameters were set, or a user domain is not in use.
	 */
	private boolean userDefinedAuthenticationDomainMode;

	private boolean loginPasswordMode;

	private boolean loginPasswordSha256Mode;

	@Autowired
	UserManagerAuthDomainConfigTransformer(final IConfiguratorFactory configuratorFactory)
	{
		this.configuratorFactory = configuratorFactory;
	}

	/**
	 * Must run before getAuthDomainName() and the mode getters are read, because it sets the
	 * active domain and the mode flags.
	 */
	@Override
	public void transform()
	{
		// Getting 1C:User-Manager config
		final IConfigurator<UserManagerConfig> userManagerConfigurator = configuratorFactory
				.getConfigurator(DEFAULT_DOMAIN, UserManagerConfig.class);

		final UserManagerConfig userManagerConfig = userManagerConfigurator.getConfig();

		final UserManagerSecurityConfig userManagerSecurityConfig = userManagerConfig.getSecurity();

		final IConfigurator<AuthConfig> authConfigurator = configuratorFactory
				.getConfigurator(AUTH_CONFIG_NAME, AuthConfig.class);
		final AuthConfig originalAuthConfig = authConfigurator.getConfig();

		// The first matching mode wins, so the order of these checks decides the result if several
		// report true.
		if (userManagerSecurityConfig.isAuthenticationDomainMode())
		{
			// A user-defined authentication domain is set, it becomes the active domain.
			activeDomainName = userManagerSecurityConfig.getAuthenticationDomain();
			userDefinedAuthenticationDomainMode = true;
			loginPasswordMode = false;
			loginPasswordSha256Mode = false;
		}
		else if (userManagerSecurityConfig.isLoginPasswordMode())
		{
			// Login and open password are set. Ensure the default domain exists in the auth config
			addDefaultDomain(authConfigurator, originalAuthConfig);
			activeDomainName = DEFAULT_DOMAIN;
			userDefinedAuthenticationDomainMode = false;
			loginPasswordMode = true;
			loginPasswordSha256Mode = false;
		}
		else if (userManagerSecurityConfig.isLoginPasswordSha256Mode())
		{
			// Login and SHA-256 password are set. Ensure the default domain exists in the auth config
			addDefaultDomain(authConfigurator, originalAuthConfig);
			activeDomainName = DEFAULT_DOMAIN;
			userDefinedAuthenticationDomainMode = false;
			loginPasswordMode = false;
			loginPasswordSha256Mode = true;
		}
		else if (userManagerSecurityConfig.isNoneDefined())
		{
			// No security parameters are set. Ensure the default domain exists in the auth config
			addDefaultDomain(authConfigurator, originalAuthConfig);
			activeDomainName = DEFAULT_DOMAIN;
			userDefinedAuthenticationDomainMode = false;
			loginPasswordMode = false;
			loginPasswordSha256Mode = false;
		}
		else
		{
			// Any other combination of security settings stops startup with an unchecked
			// exception.
			throw new BadConfigurationException(IMessageList.Messages.badConfiguration());
		}
	}

	@Override
	public Optional<String> getAuthDomainName()
	{
		return Optional.of(activeDomainName);
	}

	/**
	 * Whether a user-defined authentication domain is used.
	 *
	 * @return Whether authentication_domain mode set
	 */
	boolean isUserDefinedAuthenticationDomainMode()
	{
		return userDefinedAuthenticationDomainMode;
	}

	/**
	 * Whether login and open password are set.
	 *
	 * @return Whether open password mode set
	 */
	boolean isLoginPasswordMode()
	{
		return loginPasswordMode;
	}

	/**
	 * Whether login and SHA-256 password are set.
	 *
	 * @return Whether sha256 password mode set
	 */
	boolean isLoginPasswordSha256Mode()
	{
		return loginPasswordSha256Mode;
	}

	private void addDefaultDomain(final IConfigurator<AuthConfig> authConfigurator,
			final AuthConfig originalAuthConfig)
	{
		// An existing default domain is kept as it is. A domain named user-manager that is already
		// present is not replaced.
		// Domain already exists
		if (hasDomain(originalAuthConfig))
		{
			return;
		}

		// Changes are made on the result of copyConfig and applied only through setConfig below.
		final AuthConfig authConfig = authConfigurator.copyConfig(originalAuthConfig);

		// Getting domain config list
		final Collection<AuthDomainConfig> authDomainConfigs = authConfig.getAuthDomainConfigs();

		// Adding default auth domain into chassis config
		final AuthDomainConfig authDomainConfig = createDomain(authConfigurator);
		// The new domain only takes effect once the modified config is passed to setConfig.
		authDomainConfigs.add(authDomainConfig);

		// Changing the configuration
		authConfigurator.setConfig(authConfig);
	}

	private boolean hasDomain(final AuthConfig config)
	{
		// A domain counts as present when the lookup by name returns non-null.
		return config.getAuthenticationDomainConfig(DEFAULT_DOMAIN) != null;
	}

	@Nonnull
	private AuthDomainConfig createDomain(final IConfigurator<AuthConfig> configurator)
	{
		// Creating domain
		final AuthDomainConfig adConfig = configurator.createJavaBean(AuthDomainConfig.class);

		// Setting auth domain name
		adConfig.setName(DEFAULT_DOMAIN);
		return adConfig;
	}
}
