package model

/**
 * Posted on FlowBus when the map overlay's secondary action is clicked.
 */
class SecondaryClickEvent
