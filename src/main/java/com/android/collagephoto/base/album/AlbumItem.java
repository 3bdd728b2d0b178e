/*
 * Holds the data for one saved image: file path, display name, timestamp and an order number. Its
 * setters return the same instance so they can be chained. Date and order start at -1, and name
 * and path start as empty strings until set.
 */
package com.android.collagephoto.base.album;

public class AlbumItem {
	
	private long  date=-1;
	private String name="";
	private String path="";
	private int order= -1;
	
	public AlbumItem setOrder(int order){
		this.order=order;
		return this;
	}

    public AlbumItem setPath(String path){
        this.path=path;
        return this;
    }
    public String getPath(){
    	return path;
    }
    
    public long getDate(){
    	return date;
    }
    public String getName(){
    	return name;
    }
    
    public AlbumItem setDate(long date){
    	this.date= date;
    	return this;
    }
    
    public AlbumItem setName(String name){
    	this.name=name;
    	return this;
    }
}
