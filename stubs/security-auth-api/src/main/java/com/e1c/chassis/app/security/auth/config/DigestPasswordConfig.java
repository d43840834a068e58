/*
 * Stand-in for the chassis: a password as its digest by an algorithm.
 */
package com.e1c.chassis.app.security.auth.config;

public class DigestPasswordConfig implements IPasswordConfig
{
	private String algorithm;

	public String getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm(String algorithm)
	{
		this.algorithm = algorithm;
	}
}
