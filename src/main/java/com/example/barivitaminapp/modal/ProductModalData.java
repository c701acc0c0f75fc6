/*
 * Holds three strings with no checks. Each field is null until its setter runs; the brand parser
 * always sets all three, using "" for absent keys.
 */
package com.example.barivitaminapp.modal;

/**
 * One vitamin product brand (response.ProductBrand).
 */
public class ProductModalData {

	private String brand_id, brand_name, image;

	public String getBrand_id() { return brand_id; }
	public void setBrand_id(String brand_id) { this.brand_id = brand_id; }
	public String getBrand_name() { return brand_name; }
	public void setBrand_name(String brand_name) { this.brand_name = brand_name; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
}
