/*
 * Stand-in for the chassis: a named authenticator; its "type" key tells the kind.
 */
package com.e1c.chassis.app.security.auth.config;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(@JsonSubTypes.Type(value = DefaultNamePasswordAuthenticatorConfig.class, name = "default-name-password"))
public abstract class AuthenticatorConfig
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
