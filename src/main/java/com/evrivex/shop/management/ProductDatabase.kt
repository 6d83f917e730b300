/*
 * SQLite helper for one product table holding an autoincrement id and a name: addProduct inserts
 * one row and reports success, and getProducts reads every row into Product objects.
 */
package com.evrivex.shop.management

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Database file ProductDB at schema version 1; raising the version runs onUpgrade.
 */
class ProductDatabase(context: Context) : SQLiteOpenHelper(context, "ProductDB", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE product(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading drops the table, so every stored product is lost on a version bump.
        db.execSQL("DROP TABLE IF EXISTS product")
        onCreate(db)
    }

    fun addProduct(name: String): Boolean {
        val cv = ContentValues()
        cv.put("name", name)
        // insert returns -1 on failure.
        return writableDatabase.insert("product", null, cv) != -1L
    }

    fun getProducts(): ArrayList<Product> {
        val list = ArrayList<Product>()
        // Oldest first, in the order they were added.
        val c = readableDatabase.rawQuery("SELECT * FROM product ORDER BY id", null)
        // On an empty table moveToFirst is false and the list comes back empty.
        if (c.moveToFirst()) {
            do {
                // Index 0 is id and index 1 is name, following the CREATE TABLE order that SELECT
                // * returns.
                list.add(Product(c.getInt(0), c.getString(1)))
            } while (c.moveToNext())
        }
        c.close()
        return list
    }
}
