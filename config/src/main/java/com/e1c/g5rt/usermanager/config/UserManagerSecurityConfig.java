package com.e1c.g5rt.usermanager.config;

/**
 * The "security" settings of the "user-manager" config section: how the user manager is reached.
 * At most one of the mode checks answers true; none does for a combination that fits no mode.
 */
public class UserManagerSecurityConfig
{
	private String authenticationDomain;

	private String login;

	private String password;

	private String passwordSha256;

	public String getAuthenticationDomain()
	{
		return authenticationDomain;
	}

	public void setAuthenticationDomain(String authenticationDomain)
	{
		this.authenticationDomain = authenticationDomain;
	}

	public String getLogin()
	{
		return login;
	}

	public void setLogin(String login)
	{
		this.login = login;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPasswordSha256()
	{
		return passwordSha256;
	}

	public void setPasswordSha256(String passwordSha256)
	{
		this.passwordSha256 = passwordSha256;
	}

	/**
	 * @return Whether only the authentication domain is set
	 */
	public boolean isAuthenticationDomainMode()
	{
		return isSet(authenticationDomain) && !isSet(login) && !isSet(password) && !isSet(passwordSha256);
	}

	/**
	 * @return Whether login and open password are set, and neither domain nor SHA-256 password
	 */
	public boolean isLoginPasswordMode()
	{
		return !isSet(authenticationDomain) && isSet(login) && isSet(password) && !isSet(passwordSha256);
	}

	/**
	 * @return Whether login and SHA-256 password are set, and neither domain nor open password
	 */
	public boolean isLoginPasswordSha256Mode()
	{
		return !isSet(authenticationDomain) && isSet(login) && !isSet(password) && isSet(passwordSha256);
	}

	/**
	 * @return Whether none of the security settings is set
	 */
	public boolean isNoneDefined()
	{
		return !isSet(authenticationDomain) && !isSet(login) && !isSet(password) && !isSet(passwordSha256);
	}

	private static boolean isSet(String value)
	{
		return value != null && !value.isEmpty();
	}
}
