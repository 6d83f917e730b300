/*
 * SQLite helper for a sale table: addSale copies a SaleItem's seven text fields and a separate
 * date into one row, and getSales reads every row back as Sale objects. Figures are stored and
 * returned as strings, with no parsing or arithmetic here.
 */
package com.evrivex.shop.management

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Database file SaleDB at schema version 1; raising the version runs onUpgrade.
 */
class SaleDatabase(context: Context) : SQLiteOpenHelper(context, "SaleDB", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Every figure column is TEXT, and the column order fixes the indexes 1 to 8 that getSales
        // reads.
        db.execSQL("CREATE TABLE sale(id INTEGER PRIMARY KEY AUTOINCREMENT,productName TEXT,mrp TEXT,rate TEXT,quantity TEXT,totalMrp TEXT,totalRs TEXT,netProfit TEXT,saleDate TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading drops the table, which loses all recorded sales.
        db.execSQL("DROP TABLE IF EXISTS sale")
        onCreate(db)
    }

    /**
     * saleDate comes from the caller, not from item; SaleTest passes today's date as dd/MM/yyyy.
     * AUTOINCREMENT assigns the id.
     */
    fun addSale(item: SaleItem, saleDate: String): Boolean {
        val cv = ContentValues().apply {
            put("productName", item.productName)
            put("mrp", item.mrp)
            put("rate", item.rate)
            put("quantity", item.quantity)
            put("totalMrp", item.totalMrp)
            put("totalRs", item.totalRs)
            put("netProfit", item.netProfit)
            put("saleDate", saleDate)
        }
        // insert returns -1 on failure.
        return writableDatabase.insert("sale", null, cv) != -1L
    }

    fun getSales(): ArrayList<Sale> {
        val list = ArrayList<Sale>()
        // Newest rows first; the column indexes below depend on the CREATE TABLE order.
        val c = readableDatabase.rawQuery("SELECT * FROM sale ORDER BY id DESC", null)
        // An empty table returns an empty list.
        if (c.moveToFirst()) {
            do {
                list.add(
                    Sale(
                        c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getString(8)
                    )
                )
            } while (c.moveToNext())
        }
        c.close()
        return list
    }
}
