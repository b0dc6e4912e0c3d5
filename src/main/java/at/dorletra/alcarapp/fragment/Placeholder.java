/*
 * Empty package-private class that declares no members.
 */
package at.dorletra.alcarapp.fragment;

class Placeholder {
}
