/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: the wearer's profile. */
package com.jalvero.blesdk.entity;

public class User {
    private float height;
    private float weight;
    private int age;
    private GenderEnum gender = GenderEnum.UNKNOWN;
    private float proPbf;

    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public GenderEnum getGender() { return gender; }
    public void setGender(GenderEnum gender) { this.gender = gender; }
    public float getProPbf() { return proPbf; }
    public void setProPbf(float proPbf) { this.proPbf = proPbf; }
}
