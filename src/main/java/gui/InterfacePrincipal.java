/*
 * Main application window: an empty panel under a menu bar whose items open the program's other
 * windows. main builds and shows the frame on the Swing event thread through invokeLater and makes
 * closing this frame end the process. All menu items share one listener, which picks the action by
 * comparing the event's action command case-insensitively against fixed strings. The action
 * command defaults to the item's label, so a label and its matching string must be changed
 * together.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class InterfacePrincipal extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
 	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				InterfacePrincipal thisClass = new InterfacePrincipal();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

	/**
	 * This is the default constructor
	 */
	public InterfacePrincipal() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(803, 379);
        this.setContentPane(getJContentPane());
        this.setTitle("Administradora de Serviços Médicos");
        
        // Cria barra de menus
		JMenuBar 	menuBar 			= new JMenuBar();	// Cria uma barra de menus
	    JMenu 		menuSistema 		= new JMenu("Sistema");
	    JMenu 		menuConsulta 		= new JMenu("Consulta");
	    JMenu 		menuAjuda 			= new JMenu("Ajuda");
	    // Each branch creates a new window on every click, so choosing the same item twice opens
	    // two independent copies.
	    ActionListener menuListener = new ActionListener() {
	    	public void actionPerformed(ActionEvent event) {
	    		if ( event.getActionCommand().equalsIgnoreCase("Carregar arquivo XML") ) {
	    			CarregarXML carregarxml = new CarregarXML();
	    			carregarxml.setVisible(true);
	    		}	    		
	    		if ( event.getActionCommand().equalsIgnoreCase("Beneficiários") ) {
	    			BeneficiariosConsulta beneficiariosconsulta = new BeneficiariosConsulta();
	    			beneficiariosconsulta.setVisible(true);
	    		}	    		
	    		if ( event.getActionCommand().equalsIgnoreCase("Classificação de contratos") ) {
	    			ClassificacaoContratos classificacaocontratos = new ClassificacaoContratos();
	    			classificacaocontratos.setVisible(true);
	    		}	    		
	    		if ( event.getActionCommand().equalsIgnoreCase("Sobre o programa") ) {
			  	    JOptionPane.showMessageDialog(getJContentPane(),
			  			"MAC5853: Desenvolvimento de Sistemas de Computação\n2006-1\n\n"+
			  			"Aluno: João Exemplo\n"+ 
			  			"aluno@mail.example","Sobre o programa",JOptionPane.INFORMATION_MESSAGE);
	    		}
	    		if ( event.getActionCommand().equalsIgnoreCase("Sair") ) {
	    			// dispose does not raise the window-closing event, so EXIT_ON_CLOSE does not
	    			// run here. The process ends only once no displayable windows or non-daemon
	    			// threads remain.
	    			dispose();
	    		}
	    	}
	    };
		JMenuItem	item		= null;
	    item		= new JMenuItem("Carregar arquivo XML"); 
	    item.addActionListener(menuListener);
	    menuSistema.add(item);   
	    // Only one item exists at this point, so index 2 lies past the end and the separator is
	    // appended after it. It ends up between the load item and Sair.
	    menuSistema.insertSeparator(2);
	    item		= new JMenuItem("Sair"); 
	    item.addActionListener(menuListener);
	    menuSistema.add(item);   
	    item		= new JMenuItem("Beneficiários"); 
	    item.addActionListener(menuListener);
	    menuConsulta.add(item);   
	    item		= new JMenuItem("Classificação de contratos"); 
	    item.addActionListener(menuListener);
	    menuConsulta.add(item);   
	    item		= new JMenuItem("Sobre o programa"); 
	    item.addActionListener(menuListener);
	    menuAjuda.add(item);   
	    menuBar.add(menuSistema);
	    menuBar.add(menuConsulta);	    
	    menuBar.add(menuAjuda);	    
	    this.setJMenuBar(menuBar);
		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// A null layout with no components; the window's usable content is its menu bar.
			jContentPane.setLayout(null);
		}
		return jContentPane;
	}

}
