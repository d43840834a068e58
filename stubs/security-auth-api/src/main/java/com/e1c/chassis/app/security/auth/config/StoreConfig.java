/*
 * Stand-in for the chassis: a named store of users or groups; its "type" key tells the kind.
 */
package com.e1c.chassis.app.security.auth.config;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = InMemoryUserStoreConfig.class, name = "in-memory-user-store"),
		@JsonSubTypes.Type(value = InMemoryGroupStoreConfig.class, name = "in-memory-group-store") })
public abstract class StoreConfig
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
