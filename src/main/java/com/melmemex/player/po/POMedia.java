/*
 * A plain row object: every public field marked @DatabaseField becomes a column named after it,
 * and ORMLite fills in _id on insert. Because it is Serializable, a whole record can be passed in
 * a Bundle or Intent; is_secret is the flag that MediaUtils rewrites.
 */
package com.melmemex.player.po;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/** A media file kept in the legacy ORMLite table: its place, size, times and flags. */
public class POMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	public long _id;

	@DatabaseField
	public String path;

	@DatabaseField
	public String title;

	@DatabaseField
	public String title_key;

	@DatabaseField
	public String parentFileName;

	@DatabaseField
	public long last_modify_time;

	@DatabaseField
	public long last_access_time;

	@DatabaseField
	public long file_size;

	@DatabaseField
	public int width;

	@DatabaseField
	public int height;

	@DatabaseField
	public long position;

	@DatabaseField
	public boolean is_secret;

	@DatabaseField
	public boolean is_new;

}
