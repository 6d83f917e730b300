/*
 * Wraps a SQLite database with a single stock table, keyed by an autoincrement id, that stores
 * every other field as text. Each method opens the database through the helper's readable or
 * writable accessor and reports success as a Boolean, except getStock. A version change drops the
 * table and rebuilds it empty.
 */
package com.evrivex.shop.management

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class StockDatabase(context: Context) : SQLiteOpenHelper(context, "StockDB", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // MRP, rate and both dates are TEXT columns, so SQL compares them as strings rather than
        // numbers.
        db.execSQL("CREATE TABLE stock(id INTEGER PRIMARY KEY AUTOINCREMENT,productName TEXT,batchNo TEXT,mrp TEXT,rate TEXT,mfg TEXT,expire TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every stock row is discarded on a version change.
        db.execSQL("DROP TABLE IF EXISTS stock")
        onCreate(db)
    }
    /**
     * This always inserts a new row and never updates an existing one; insert returns -1 on
     * failure, which becomes false.
     */
    fun insertOrUpdateStock(productName: String, batchNo: String, mrp: String, rate: String, mfg: String, expire: String): Boolean {
        val db = writableDatabase
        val cv = ContentValues()
        cv.put("productName", productName)
        cv.put("batchNo", batchNo)
        cv.put("mrp", mrp)
        cv.put("rate", rate)
        cv.put("mfg", mfg)
        cv.put("expire", expire)
        return db.insert("stock", null, cv) != -1L
    }
    /**
     * The product name is left unchanged; the result is true when at least one row has the given
     * id.
     */
    fun updateStock(stockId: Int, batchNo: String, mrp: String, rate: String, mfg: String, expire: String): Boolean {
        val db = writableDatabase
        val cv = ContentValues().apply {
            put("batchNo", batchNo)
            put("mrp", mrp)
            put("rate", rate)
            put("mfg", mfg)
            put("expire", expire)
        }
        return db.update("stock", cv, "id=?", arrayOf(stockId.toString())) > 0
    }

    fun getStock(): ArrayList<Stock> {
        val list = ArrayList<Stock>()
        // Newest rows come first because ids only grow. SELECT * means the column indexes below
        // rely on the column order in CREATE TABLE.
        val c = readableDatabase.rawQuery("SELECT * FROM stock ORDER BY id DESC", null)
        if (c.moveToFirst()) {
            do {
                list.add(
                    Stock(
                        c.getInt(0),        // id
                        c.getString(1),     // productName
                        c.getString(2),     // batchNo
                        c.getString(3),     // mrp
                        c.getString(4),     // rate
                        c.getString(5),     // mfg
                        c.getString(6)      // expire
                    )
                )
            } while (c.moveToNext())
        }
        c.close()
        return list
    }

    /**
     * Returns false when no row had that id.
     */
    fun deleteStock(id: Int): Boolean {
        return writableDatabase.delete("stock", "id=?", arrayOf(id.toString())) > 0
    }
}
