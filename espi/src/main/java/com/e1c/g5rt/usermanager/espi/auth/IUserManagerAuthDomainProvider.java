package com.e1c.g5rt.usermanager.espi.auth;

import java.util.Optional;

/**
 * Tells which authentication domain the user manager is reached through.
 */
public interface IUserManagerAuthDomainProvider
{
	/**
	 * @return Name of the active authentication domain
	 */
	Optional<String> getAuthDomainName();
}
