/*
 * Prints this class's package name and its specification and implementation attributes to standard
 * output, one tab-aligned line each.
 */
package com.mitano;

public class ReadVersionInfo {
  public void print() {
    // Attributes missing from the package's manifest come back null and print as the text null.
    Package p = ReadVersionInfo.class.getPackage();
    System.out.println("Name:\t\t\t"
        + p.getName());
    System.out.println("Specification-Version:\t"
        + p.getSpecificationVersion());
    System.out.println("Specification-Title:\t"
        + p.getSpecificationTitle());
    System.out.println("Implementation-Vendor:\t"
        + p.getImplementationVendor());
    System.out.println("Implementation-Version:\t"
        + p.getImplementationVersion());
    System.out.println("Implementation-Title:\t"
        + p.getImplementationTitle());
  }

  public static void main(String[] args) {
    new ReadVersionInfo().print();
  }
}
