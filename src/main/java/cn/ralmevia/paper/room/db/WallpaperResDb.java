/*
 * Abstract database type with no members of its own beyond BaseDatabase.
 */
package cn.ralmevia.paper.room.db;

import obrenor.BaseDatabase;

public abstract class WallpaperResDb extends BaseDatabase {

}
