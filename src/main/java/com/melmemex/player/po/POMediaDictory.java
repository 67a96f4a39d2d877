/*
 * ORMLite row pairing a path with its parent path, keyed by a generated id.
 */
package com.melmemex.player.po;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class POMediaDictory implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	public long _id;

	@DatabaseField
	public String parentPath;

	@DatabaseField
	public String path;

}
