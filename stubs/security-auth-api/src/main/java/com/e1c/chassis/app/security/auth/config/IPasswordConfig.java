/*
 * Stand-in for the chassis: the kind of a password, kept or checked; its "type" key tells the kind.
 */
package com.e1c.chassis.app.security.auth.config;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = OpenPasswordConfig.class, name = "open-password"),
		@JsonSubTypes.Type(value = DigestPasswordConfig.class, name = "digest-password") })
public interface IPasswordConfig
{
}
